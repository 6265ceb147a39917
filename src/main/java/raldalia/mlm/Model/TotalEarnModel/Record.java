/*
 * Maps one earning record that Gson reads from JSON. Each field carries @SerializedName for its
 * JSON key and @Expose, so Gson still fills it when it is built to honour only exposed fields. The
 * getters and setters pass values through without converting or checking them.
 */
package raldalia.mlm.Model.TotalEarnModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Record {

    /**
     * Double and Integer are boxed, so a key missing from the JSON leaves the field null. Code
     * that unboxes it has to check for null first.
     */
    @SerializedName("price_subtotal")
    @Expose
    private Double priceSubtotal;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("earning_type")
    @Expose
    private String earningType;

     @SerializedName("node_id_int")
    @Expose
    private Integer node_id_int;

     @SerializedName("node_name")
    @Expose
    private String node_name;

    public Integer getNode_id_int() {
        return node_id_int;
    }

    public void setNode_id_int(Integer node_id_int) {
        this.node_id_int = node_id_int;
    }


    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }

    /**
     * earning_date stays the raw JSON string, and nothing here parses it as a date.
     */
    @SerializedName("earning_date")
    @Expose
    private String earning_date;

    public String getEarning_date() {
        return earning_date;
    }

    public void setEarning_date(String earning_date) {
        this.earning_date = earning_date;
    }
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public String getEarningType() {
        return earningType;
    }

    public void setEarningType(String earningType) {
        this.earningType = earningType;
    }


    public Double getPriceSubtotal() {
        return priceSubtotal;
    }

    public void setPriceSubtotal(Double priceSubtotal) {
        this.priceSubtotal = priceSubtotal;
    }

}
