package raldalia.mlm.Model.GetValue.ProductModel;

import raldalia.mlm.Model.SearchRead;

/**
 * Reply of search_read on product.product.
 */
public class ProductModel extends SearchRead<Record> {
}
