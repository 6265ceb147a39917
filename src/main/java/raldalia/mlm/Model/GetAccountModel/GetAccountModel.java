package raldalia.mlm.Model.GetAccountModel;

import raldalia.mlm.Model.SearchRead;

/**
 * Reply of search_read on res.bank.
 */
public class GetAccountModel extends SearchRead<Record> {
}
