package com.ibm.datastage.g11n;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * ViewMessage prints a message of a package's bundle, with its arguments in place.
 */
public class ViewMessageTest {

	private static String view(String... args) throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try {
			ViewMessage.main(args);
		} finally {
			System.setOut(out);
		}
		return printed.toString().trim();
	}

	@Test
	public void printsTheMessageWithItsArguments() throws Exception {
		assertEquals("Message NewReposDSXImport_ITEM_ALREADY_EXISTS in bundle com.ibm.datastage.importer.dsx is : "
			+ "The item T1 already exists in the repository with the RID R1.",
			view("-testString", "com.ibm.datastage.importer.dsx", "NewReposDSXImport_ITEM_ALREADY_EXISTS", "T1", "R1"));
	}

	@Test
	public void unknownKeyIsMarked() throws Exception {
		assertEquals("Message NO_SUCH_KEY in bundle com.ibm.datastage.importer is : !NO_SUCH_KEY!",
			view("-testString", "com.ibm.datastage.importer", "NO_SUCH_KEY"));
	}
}
