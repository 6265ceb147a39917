package raldalia.mlm.Model.GetValue.PointModel;

import raldalia.mlm.Model.SearchRead;

/**
 * Reply of search_read on res.partner.
 */
public class PointModel extends SearchRead<Record> {
}
