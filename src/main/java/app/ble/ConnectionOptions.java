/*
 * Holds three nullable Boolean flags, for connection, disconnection and notification events, as an
 * immutable value whose equality and hash compare the flags through DeepEquality helpers.
 */
package app.ble;

import app.common.DeepEquality;

public final class ConnectionOptions {
  
  public final Boolean notifyOnConnection;
  
  public final Boolean notifyOnDisconnection;
  
  public final Boolean notifyOnNotification;
  
  public ConnectionOptions(Boolean notifyOnConnection,
      Boolean notifyOnDisconnection,
      Boolean notifyOnNotification) {
    this.notifyOnConnection = notifyOnConnection;
    this.notifyOnDisconnection = notifyOnDisconnection;
    this.notifyOnNotification = notifyOnNotification;
  }
  
  @Override
  public boolean equals(Object o) {
    // Instances are equal only when their runtime classes match exactly and each of the three
    // flags is deep-equal in turn.
    if (o == null || !o.getClass().equals(this.getClass())) {
      return false;
    }
    if (this == o) {
      return true;
    }
    ConnectionOptions other = (ConnectionOptions) o;
    return (DeepEquality.deepEquals(this.notifyOnConnection, other.notifyOnConnection))
        && (DeepEquality.deepEquals(this.notifyOnDisconnection, other.notifyOnDisconnection))
        && (DeepEquality.deepEquals(this.notifyOnNotification, other.notifyOnNotification));
  }
  
  @Override
  public int hashCode() {
    // The hash starts from the class hash and folds in each flag with multiplier 31, in the same
    // order equals compares them, so equal instances hash alike.
    int result = getClass().hashCode();
    result = 31 * result + (DeepEquality.deepHash(notifyOnConnection));
    result = 31 * result + (DeepEquality.deepHash(notifyOnDisconnection));
    result = 31 * result + (DeepEquality.deepHash(notifyOnNotification));
    return result;
  }
  
  @Override
  public String toString() {
    return "AppleConnectionOptions(notifyOnConnection=" + notifyOnConnection 
        + ", notifyOnDisconnection=" + notifyOnDisconnection 
        + ", notifyOnNotification=" + notifyOnNotification
        + ")";
  }
  
}
