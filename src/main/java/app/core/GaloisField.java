// A finite field GF(size) of characteristic 2 built from a primitive polynomial, for Reed-Solomon
// decoding.
package app.core;

public final class GaloisField {
    /**
     * expTable[i] holds alpha to the power i. logTable is its inverse for nonzero values;
     * logTable[0] stays 0, and multiply and inverse never rely on it.
     */
    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int generatorBase;
    public final GenericPolynomial zero;
    public final GenericPolynomial one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        expTable = new int[size];
        logTable = new int[size];
        // The loop starts from alpha^0 = 1, and each left shift multiplies by alpha.
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            // Once the shift reaches size, the value has left the field, so XOR with primitive
            // reduces it modulo the polynomial and the mask keeps the low bits. Example with size
            // 16 and primitive 19: 8 shifts to 16, (16 ^ 19) & 15 = 3, so expTable[4] = 3.
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // With a primitive polynomial the powers repeat with period size-1, so expTable[size-1] is
        // 1 again. Logging that entry would overwrite logTable[1] = 0 with size-1, which is why
        // the loop stops one short.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        // zero and one are shared instances for callers that need the constant polynomials.
        zero = new GenericPolynomial(this, new int[]{0});
        one = new GenericPolynomial(this, new int[]{1});
    }

    /**
     * The result is coefficient times x^degree: the coefficient leads and degree zeros follow. A
     * zero coefficient collapses to the zero polynomial in GenericPolynomial's constructor.
     */
    public GenericPolynomial buildMonomial(int degree, int coefficient) {
        int[] coefficients = new int[degree + 1];
        coefficients[0] = coefficient;
        return new GenericPolynomial(this, coefficients);
    }

    public int multiply(int a, int b) {
        // Zero has no logarithm, so it is handled first. Otherwise the logs are added modulo
        // size-1, the size of the multiplicative group; in GF(16), logs 10 and 9 give 19 % 15 = 4.
        return a == 0 || b == 0 ? 0 : expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int inverse(int a) {
        // Zero has no inverse, so the method throws instead of reading logTable[0].
        if (a == 0) {
            throw new ArithmeticException();
        }
        // alpha^(size-1-log a) times alpha^(log a) equals alpha^(size-1), which is 1. For a = 1
        // (log 0) the index is size-1, which holds 1 again.
        return expTable[size - logTable[a] - 1];
    }
}
