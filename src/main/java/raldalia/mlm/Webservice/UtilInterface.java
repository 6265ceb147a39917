package raldalia.mlm.Webservice;

public interface UtilInterface {
    /**
     * This declaration enforces no range on ExpirtDay or MaxCount.
     */
    public void RefreshProduct(int ID, int ExpirtDay, int MaxCount, boolean IsRefrashForInstallment);
}
