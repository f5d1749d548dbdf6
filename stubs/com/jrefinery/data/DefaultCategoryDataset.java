/*
 * Stand-in for the DefaultCategoryDataset of the old com.jrefinery chart library, which no registry
 * serves. It holds a table of values [series][category] with the series and category names, and
 * serves them to JFreeChart 1.0.19 as a CategoryDataset (rows = series, columns = categories).
 * Until names are set, series are called "Series n" and categories "Category n".
 */
package com.jrefinery.data;

import java.util.Arrays;
import java.util.List;

import org.jfree.data.general.AbstractDataset;

public class DefaultCategoryDataset extends AbstractDataset implements CategoryDataset {

	private Number[][] mData;
	private Comparable[] mSeries;
	private Comparable[] mCategories;

	public DefaultCategoryDataset(double[][] pdData) {
		this(aNumeros(pdData));
	}

	public DefaultCategoryDataset(Number[][] pnData) {
		mData = pnData;
		int liCategorias = pnData.length == 0 ? 0 : pnData[0].length;
		mSeries = new Comparable[pnData.length];
		for (int i = 0; i < mSeries.length; i++)
			mSeries[i] = "Series " + (i + 1);
		mCategories = new Comparable[liCategorias];
		for (int i = 0; i < liCategorias; i++)
			mCategories[i] = "Category " + (i + 1);
	}

	private static Number[][] aNumeros(double[][] pdData) {
		Number[][] lnData = new Number[pdData.length][];
		for (int i = 0; i < pdData.length; i++) {
			lnData[i] = new Number[pdData[i].length];
			for (int k = 0; k < pdData[i].length; k++)
				lnData[i][k] = Double.valueOf(pdData[i][k]);
		}
		return lnData;
	}

	public void setSeriesNames(String[] psNames) {
		mSeries = psNames.clone();
		fireDatasetChanged();
	}

	public void setCategories(Object[] poCategories) {
		mCategories = new Comparable[poCategories.length];
		for (int i = 0; i < poCategories.length; i++)
			mCategories[i] = (Comparable) poCategories[i];
		fireDatasetChanged();
	}

	public int getSeriesCount() {
		return mSeries.length;
	}

	public int getCategoryCount() {
		return mCategories.length;
	}

	public List getCategories() {
		return Arrays.asList((Object[]) mCategories);
	}

	public Number getValue(int piSeries, Object poCategory) {
		int liCategoria = getColumnIndex((Comparable) poCategory);
		return liCategoria < 0 ? null : mData[piSeries][liCategoria];
	}

	// JFreeChart 1.0.19 CategoryDataset

	public Comparable getRowKey(int piRow) {
		return mSeries[piRow];
	}

	public int getRowIndex(Comparable pKey) {
		return Arrays.asList(mSeries).indexOf(pKey);
	}

	public List getRowKeys() {
		return Arrays.asList((Object[]) mSeries);
	}

	public Comparable getColumnKey(int piColumn) {
		return mCategories[piColumn];
	}

	public int getColumnIndex(Comparable pKey) {
		return Arrays.asList(mCategories).indexOf(pKey);
	}

	public List getColumnKeys() {
		return getCategories();
	}

	public Number getValue(Comparable pRowKey, Comparable pColumnKey) {
		int liFila = getRowIndex(pRowKey);
		int liColumna = getColumnIndex(pColumnKey);
		// An unknown series or category name gives null here, whereas JFreeChart 1.0.19's
		// DefaultCategoryDataset, under the KeyedValues2D contract this method serves, throws
		// UnknownKeyException for a key that is not defined.
		return (liFila < 0 || liColumna < 0) ? null : mData[liFila][liColumna];
	}

	public int getRowCount() {
		return mData.length;
	}

	public int getColumnCount() {
		return mCategories.length;
	}

	public Number getValue(int piRow, int piColumn) {
		return mData[piRow][piColumn];
	}
}
