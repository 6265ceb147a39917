/*
 * Carries one payment entry: payment_type and partner_type strings plus int partner_id and int
 * amount, all set by the constructor.
 */
package raldalia.mlm.Model.WithdrawalModel;

public class args {

    String payment_type;
    String partner_type;
    int partner_id;
    int amount;

    public args( String payment_type, String partner_type, int partner_id, int amount){
        this.payment_type=payment_type;
        this.partner_type=partner_type;
        this.partner_id=partner_id;
        this.amount=amount;
    }
}
