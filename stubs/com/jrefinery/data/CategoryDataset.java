/*
 * Stand-in for the CategoryDataset of the old com.jrefinery chart library, which no registry serves.
 * It is JFreeChart 1.0.19's CategoryDataset under the old name.
 */
package com.jrefinery.data;

public interface CategoryDataset extends org.jfree.data.category.CategoryDataset {
}
