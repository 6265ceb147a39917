/*
 * Member summary filled by Gson from the JSON keys in the annotations, with getters only. A key
 * missing from the reply leaves its field null, so every getter can return null.
 */
package raldalia.mlm.Model.GetValue.PointModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One res.partner record: the member's state, image, balances and level.
 */
public class Record {

    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * mlm_debit is an Integer while total_earning and total_virtual are Doubles. Gson's integer
     * reader rejects a fractional value such as 12.5, which fails the whole parse.
     */
    @SerializedName("mlm_debit")
    @Expose
    private Integer mlmDebit;
    @SerializedName("total_earning")
    @Expose
    private Double totalEarning;
    @SerializedName("total_virtual")
    @Expose
    private Double total_virtual;
    @SerializedName("level")
    @Expose
    private Integer level;
    /**
     * This count is read as an Integer, so it is null when the key is absent.
     */
    @SerializedName("bank_account_count")
    @Expose
    private Integer bank_account_count;

    public String getState() {
        return state;
    }

    public String getImage() {
        return image;
    }

    public Integer getMlmDebit() {
        return mlmDebit;
    }

    public Double getTotalEarning() {
        return totalEarning;
    }

    public Double getTotal_virtual() {
        return total_virtual;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getBank_account_count() {
        return bank_account_count;
    }
}
