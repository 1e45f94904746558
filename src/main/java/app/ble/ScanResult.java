/*
 * Carries one scanned device as an immutable record: its id, name, pairing flag, signal strength,
 * manufacturer data, per-service data, service list and two timestamps, all held as nullable
 * references. Equality, hashing and the text form each cover all nine fields, using DeepEquality
 * helpers for the first two.
 */
package app.ble;

import app.common.DeepEquality;

import java.util.List;
import java.util.Map;

public final class ScanResult  {
  
  public final String deviceId;
  
  public final String name;
  
  public final Boolean isPaired;
  
  public final Long rssi;
  
  public final List manufacturerDataList;
  
  /**
   * Maps each service key to the raw bytes reported for that service.
   */
  public final Map<String, byte[]> serviceData;
  
  public final List<String> services;
  
  public final Long timestamp;
  
  public final Long timestampMicroseconds;
  
  public ScanResult(
      String deviceId,
      String name,
      Boolean isPaired,
      Long rssi,
      List manufacturerDataList,
      Map<String, byte[]> serviceData,
      List<String> services,
      Long timestamp,
      Long timestampMicroseconds) {
    this.deviceId = deviceId;
    this.name = name;
    this.isPaired = isPaired;
    this.rssi = rssi;
    this.manufacturerDataList = manufacturerDataList;
    this.serviceData = serviceData;
    this.services = services;
    this.timestamp = timestamp;
    this.timestampMicroseconds = timestampMicroseconds;
  }
  
  @Override
  public boolean equals(Object o) {
    // A null argument or a different runtime class fails first. Otherwise the nine fields are
    // compared with DeepEquality in declaration order, and the comparison stops at the first
    // mismatch.
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ScanResult other = (ScanResult) o;
    return (DeepEquality.deepEquals(this.deviceId, other.deviceId))
        && (DeepEquality.deepEquals(this.name, other.name))
        && (DeepEquality.deepEquals(this.isPaired, other.isPaired))
        && (DeepEquality.deepEquals(this.rssi, other.rssi))
        && (DeepEquality.deepEquals(this.manufacturerDataList, other.manufacturerDataList))
        && (DeepEquality.deepEquals(this.serviceData, other.serviceData))
        && (DeepEquality.deepEquals(this.services, other.services))
        && (DeepEquality.deepEquals(this.timestamp, other.timestamp))
        && (DeepEquality.deepEquals(this.timestampMicroseconds, other.timestampMicroseconds));
  }
  
  @Override
  public int hashCode() {
    // Starting from the class hash h, each field hash f is folded in as 31 * result + f with int
    // overflow wrapping. For two fields a and b this gives (31 * h + a) * 31 + b, so the same
    // values placed in different fields usually hash differently.
    int result = getClass().hashCode();
    result = 31 * result + (DeepEquality.deepHash(deviceId));
    result = 31 * result + (DeepEquality.deepHash(name));
    result = 31 * result + (DeepEquality.deepHash(isPaired));
    result = 31 * result + (DeepEquality.deepHash(rssi));
    result = 31 * result + (DeepEquality.deepHash(manufacturerDataList));
    result = 31 * result + (DeepEquality.deepHash(serviceData));
    result = 31 * result + (DeepEquality.deepHash(services));
    result = 31 * result + (DeepEquality.deepHash(timestamp));
    result = 31 * result + (DeepEquality.deepHash(timestampMicroseconds));
    return result;
  }
  
  @Override
  public String toString() {
    // Lists every field by name in declaration order, printing each value with its own string
    // form.
    return "UniversalBleScanResult(deviceId=" + deviceId 
        + ", name=" + name 
        + ", isPaired=" + isPaired 
        + ", rssi=" + rssi 
        + ", manufacturerDataList=" + manufacturerDataList 
        + ", serviceData=" + serviceData 
        + ", services=" + services 
        + ", timestamp=" + timestamp 
        + ", timestampMicroseconds=" + timestampMicroseconds
        + ")";
  }
  
}
