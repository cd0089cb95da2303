// Stand-in for Play Billing 1.x (see BillingClient): which product a flow buys.
package com.android.billingclient.api;

/**
 * Keeps only product and type; Play Billing's builder also offers setOldSku.
 */
public class BillingFlowParams {

    private String sku;
    private String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return sku;
    }

    public String getSkuType() {
        return skuType;
    }

    public static final class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String skuType) {
            params.skuType = skuType;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
