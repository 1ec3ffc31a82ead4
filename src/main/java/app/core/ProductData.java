/*
 * Immutable value holder for a nullable product id, with equality, hash code and string form all
 * based on that single field.
 */
package app.core;

public final class ProductData {
    public final Integer productId;

    @Override // java.lang.Object
    public final String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }

    @Override // java.lang.Object
    public final int hashCode() {
        Integer num = this.productId;
        // A null id hashes to 0, giving 1000003; id 5 gives 5 ^ 1000003 = 1000006.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ProductData) {
            Integer num = this.productId;
            ProductData productData = (ProductData) obj;
            // Two instances with null ids are equal, and a null id never equals a non-null one.
            if (num == null) {
                return productData.productId == null;
            }
            return num.equals(productData.productId);
        }
        return false;
    }

    public ProductData(Integer productId) {
        this.productId = productId;
    }
}
