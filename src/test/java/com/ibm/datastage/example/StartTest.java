package com.ibm.datastage.example;

import static org.junit.Assert.assertEquals;

import com.ibm.datastage.repository.universe.EngineSignIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;

/**
 * The start calls a service method through the service's dispatch table on its Local front and
 * prints the result.
 */
public class StartTest {

	@Rule
	public EngineSignIn signIn = new EngineSignIn();

	@Test
	public void callsTheServiceAndPrintsItsResult() throws Exception {
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		try {
			Start.main(new String[] { "com.ibm.datastage.external.usage.UsageAccessor", "getInterfaceVersion" });
		} finally {
			System.setOut(out);
		}
		assertEquals("1", printed.toString().trim());
	}
}
