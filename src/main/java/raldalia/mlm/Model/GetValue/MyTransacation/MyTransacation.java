package raldalia.mlm.Model.GetValue.MyTransacation;

import raldalia.mlm.Model.SearchRead;

/**
 * Reply of search_read on account.payment.
 */
public class MyTransacation extends SearchRead<Record> {
}
