package raldalia.mlm.Webservice;

public interface UtilInterface {
    /**
     * This declaration enforces no range on price_unit or qty.
     */
    public void OrderProduct(int product_id, int price_unit, int qty, boolean deducttotal);
}
