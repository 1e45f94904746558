// A polynomial over a GaloisField; coefficients are stored highest degree first, without leading
// zeros.
package app.core;

import java.util.Arrays;

public final class GenericPolynomial {
    private final GaloisField field;
    /**
     * Stored highest degree first. The first element is nonzero unless the polynomial is zero, in
     * which case the array is exactly {0}.
     */
    private final int[] coefficients;

    public GenericPolynomial(GaloisField field, int[] coefficients) {
        this.field = field;
        // The loop stops before the last element, so an all-zero array such as {0,0,0} keeps one 0
        // and becomes the zero polynomial {0}.
        int first = 0;
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        // copyOfRange gives this instance its own array, so later changes to the caller's array
        // never reach it.
        this.coefficients = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    public int degree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        // Leading zeros are stripped at construction, so only {0} has a zero first coefficient.
        return coefficients[0] == 0;
    }

    /**
     * Coefficients are indexed from the end: with {3,0,5}, coefficient(0) is 5 and coefficient(2)
     * is 3. A degree above degree() gives a negative index and throws
     * ArrayIndexOutOfBoundsException.
     */
    public int coefficient(int degree) {
        return coefficients[coefficients.length - 1 - degree];
    }

    /**
     * This is Horner's rule with field addition as XOR. For {3,0,5} the running result is 3, then
     * 3·a, then 3·a·a XOR 5, with every product taken in the field.
     */
    public int evaluateAt(int a) {
        int result = 0;
        for (int c : coefficients) {
            result = field.multiply(a, result) ^ c;
        }
        return result;
    }

    /**
     * In characteristic 2, adding and subtracting are both XOR, so one method serves both.
     */
    public GenericPolynomial addOrSubtract(GenericPolynomial other) {
        int[] small = coefficients;
        int[] large = other.coefficients;
        if (small.length > large.length) {
            small = other.coefficients;
            large = coefficients;
        }
        int[] sum = large.clone();
        // The offset aligns the shorter array with the low-degree end of the longer one. For
        // example, {1,2,3} plus {4,5} has offset 1 and gives {1, 2 XOR 4, 3 XOR 5} = {1,6,6}.
        int offset = large.length - small.length;
        for (int i = 0; i < small.length; i++) {
            sum[offset + i] ^= small[i];
        }
        // Equal leading terms cancel to 0, and the constructor strips the resulting leading zeros,
        // so the degree of the sum can drop.
        return new GenericPolynomial(field, sum);
    }

    public GenericPolynomial multiply(GenericPolynomial other) {
        // Degrees add, so lengths m and n give m+n-1 terms. Each pair of coefficients adds its
        // field product into position i+j by XOR.
        int[] product = new int[coefficients.length + other.coefficients.length - 1];
        for (int i = 0; i < coefficients.length; i++) {
            for (int j = 0; j < other.coefficients.length; j++) {
                product[i + j] ^= field.multiply(coefficients[i], other.coefficients[j]);
            }
        }
        return new GenericPolynomial(field, product);
    }

    public GenericPolynomial multiplyScalar(int scalar) {
        // A scalar is a monomial of degree 0, so no zeros are appended.
        return multiplyByMonomial(0, scalar);
    }

    public GenericPolynomial multiplyByMonomial(int degree, int coefficient) {
        // The extra slots at the end stay 0, which shifts every term up by degree: {3,5} with
        // degree 2 and coefficient 1 gives {3,5,0,0}. A zero coefficient makes every entry 0,
        // which collapses to {0}.
        int[] product = new int[coefficients.length + degree];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], coefficient);
        }
        return new GenericPolynomial(field, product);
    }
}
