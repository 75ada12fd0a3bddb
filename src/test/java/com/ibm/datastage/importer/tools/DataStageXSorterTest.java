package com.ibm.datastage.importer.tools;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/**
 * Items of several DataStageX classes come out in insertion order: data elements before the table
 * definitions whose columns use them, table definitions before the jobs that use them.
 */
public class DataStageXSorterTest {

	@Test
	public void itemsComeInInsertionOrder() throws Exception {
		DataStageXSortItem job = new DataStageXSortItem("DSJobDef", "Job1");
		DataStageXSortItem table1 = new DataStageXSortItem("DSTableDefinition", "T1");
		DataStageXSortItem element = new DataStageXSortItem("DSDataElement", "E1");
		DataStageXSortItem table2 = new DataStageXSortItem("DSTableDefinition", "T2");
		DataStageXSorter sorter = new DataStageXSorter();
		sorter.add(new DataStageXSortItem[] { job, table1, element, table2 });
		assertArrayEquals(new DataStageXSortItem[] { element, table1, table2, job }, sorter.sort());
	}
}
