/*
 * Payment record filled by Gson from the JSON keys in the annotations, with getters only. Each
 * field is a String, so a non-string JSON value arrives as its text.
 */
package raldalia.mlm.Model.GetValue.MyTransacation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One account.payment record. The amount is kept as the text the server sent.
 */
public class Record {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("payment_date")
    @Expose
    private String paymentDate;
    /**
     * The JSON key is amount. A number such as 150.5 becomes "150.5", and any arithmetic on it
     * needs parsing first.
     */
    @SerializedName("amount")
    @Expose
    private String amountStr;
    @SerializedName("communication")
    @Expose
    private String communication;
    /**
     * Kept as text like the other fields; a JSON boolean here arrives as "true" or "false".
     */
    @SerializedName("payment_check")
    @Expose
    private String payment_check;

    public String getName() {
        return name;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public String getAmountStr() {
        return amountStr;
    }

    public String getCommunication() {
        return communication;
    }

    public String getPayment_check() {
        return payment_check;
    }
}
