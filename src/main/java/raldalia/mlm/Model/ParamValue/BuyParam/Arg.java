/*
 * Carries the arguments of a buy request as Gson-mapped fields. Each field is written to and read
 * from the JSON key named in its SerializedName, so a Java name such as productUomQty travels as
 * product_uom_qty. The Expose marks take effect only when the Gson instance is built to exclude
 * fields without Expose. Every field is a boxed type with no default, so a field stays null until
 * its setter is called.
 */
package raldalia.mlm.Model.ParamValue.BuyParam;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Arg {
    @SerializedName("deduct_wallet")
    @Expose
    private Boolean deduct_wallet;
    @SerializedName("partner_id")
    @Expose
    private Integer partnerId;
    @SerializedName("product_id")
    @Expose
    private Integer productId;
    @SerializedName("price_unit")
    @Expose
    private Integer priceUnit;
    @SerializedName("product_uom_qty")
    @Expose
    private Integer productUomQty;
    /**
     * The blank line below does not detach these annotations, so both still apply to repurchase.
     */
    @SerializedName("repurchase")
    @Expose

    private Boolean repurchase;

    public Boolean getDeduct_wallet() {
        return deduct_wallet;
    }

    public void setDeduct_wallet(Boolean deduct_wallet) {
        this.deduct_wallet = deduct_wallet;
    }

    public Integer getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(Integer partnerId) {
        this.partnerId = partnerId;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public Integer getPriceUnit() {
        return priceUnit;
    }

    public void setPriceUnit(Integer priceUnit) {
        this.priceUnit = priceUnit;
    }

    public Integer getProductUomQty() {
        return productUomQty;
    }

    public void setProductUomQty(Integer productUomQty) {
        this.productUomQty = productUomQty;
    }

    public Boolean getRepurchase() {
        return repurchase;
    }

    public void setRepurchase(Boolean repurchase) {
        this.repurchase = repurchase;
    }

}
