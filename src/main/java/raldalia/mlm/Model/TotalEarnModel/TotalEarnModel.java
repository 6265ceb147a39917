package raldalia.mlm.Model.TotalEarnModel;

import raldalia.mlm.Model.SearchRead;

/**
 * Reply of search_read on mlm.customer.earning.
 */
public class TotalEarnModel extends SearchRead<Record> {
}
