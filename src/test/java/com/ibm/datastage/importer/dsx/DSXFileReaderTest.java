package com.ibm.datastage.importer.dsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The items of a DSX file as DSXFileReader gives them to the import: a record of a table
 * definition section comes wrapped in a BEGIN and END line of its section, a whole job section
 * keeps its own BEGIN and END lines and gets no second pair.
 */
public class DSXFileReaderTest {

	@Test
	public void eachItemHoldsOneBeginAndOneEndLine() throws Exception {
		DSXFileReader reader = new DSXFileReader((encoding, data) -> new String(data, StandardCharsets.UTF_8),
			new File(getClass().getResource("/import/T1Job1.dsx").toURI()));
		try {
			List<String> table = lines(reader.getNextDsxItem());
			assertEquals(1, Collections.frequency(table, "BEGIN DSTABLEDEFS"));
			assertEquals(1, Collections.frequency(table, "END DSTABLEDEFS"));
			assertEquals("BEGIN DSTABLEDEFS", table.get(0));

			List<String> job = lines(reader.getNextDsxItem());
			assertEquals(1, Collections.frequency(job, "BEGIN DSJOB"));
			assertEquals(1, Collections.frequency(job, "END DSJOB"));
			assertEquals("BEGIN DSJOB", job.get(0));
			assertNull(reader.getNextDsxItem());
		} finally {
			reader.close();
		}
	}

	private static List<String> lines(byte[] item) throws Exception {
		return Arrays.asList(new String(item, "UTF-8").trim().split("\\s*\r?\n\\s*"));
	}
}
