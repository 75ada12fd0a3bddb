/*
 * Builds a design view store that holds two stage stores, the first of which holds a link store,
 * then writes it to a string with LazyLoadAttributeHandler and reads that string back. The checks
 * cover the escaping of separator characters, an empty value kept apart from an unset one, finding
 * the link inside its stage, an unchanged string on a second write, and how null is handled in
 * each direction.
 */
package com.ibm.datastage.lazyloading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The lazy load string that the design view mapper writes is read back as the stores it was
 * written from.
 */
public class LazyLoadAttributeHandlerTest {

	@Test
	public void stagesAndLinksReadBack() throws Exception {
		LazyLoadAttributeStore designView = new LazyLoadAttributeStore("V0");
		LazyLoadAttributeStore gen = stage(designView, "V0S0", "Gen|1,a=b\\c", "PxRowGenerator");
		LazyLoadAttributeStore link = new LazyLoadAttributeStore(LazyLoadAttributeHandler.getLazyLoadAttributesForLink(), "V0S0P1");
		link.setInfoValue("LinkNames", "lnk");
		link.setInfoValue("TargetStageIDs", "V0S1");
		link.setInfoValue("LinkNamePositionXs", "");
		gen.getContainedInfoObjects().add(link);
		stage(designView, "V0S1", "Peek", "PxPeek");

		LazyLoadAttributeHandler handler = new LazyLoadAttributeHandler();
		String info = handler.lazyLoadStringFromObjects(designView);
		// The prefix shows a stage's fields joined by commas, and the link it holds written after
		// them following a bar.
		assertTrue(info, info.startsWith("StageID=V0S0,StageNames=Gen\\|1\\,a\\=b\\\\c,StageTypeIDs=PxRowGenerator|LinkID=V0S0P1,"));

		LazyLoadAttributeStore read = handler.lazyLoadObjectsFromString(info);
		// Only the two stages are counted here, because the link is held inside Gen rather than by
		// the design view.
		assertEquals(2, read.getContainedInfoObjects().size());
		assertEquals("Gen|1,a=b\\c", read.findContainedInfoById("V0S0").getInfoValue("StageNames"));
		assertEquals("PxPeek", read.findContainedInfoById("V0S1").getInfoValue("StageTypeIDs"));
		LazyLoadAttributeStore readLink = read.findContainedInfoById("V0S0P1", true);
		assertEquals("V0S1", readLink.getInfoValue("TargetStageIDs"));
		assertEquals("", readLink.getInfoValue("LinkNamePositionXs"));
		assertNull(readLink.getInfoValue("LinkTypes"));
		// Writing the read stores gives the same string again, so the round trip keeps everything
		// the writer emits.
		assertEquals(info, handler.lazyLoadStringFromObjects(read));

		// A null store is written as the empty string, and a null string reads as a store with no
		// children rather than as null.
		assertEquals("", handler.lazyLoadStringFromObjects(null));
		assertEquals(0, handler.lazyLoadObjectsFromString(null).getContainedInfoObjects().size());
	}

	private static LazyLoadAttributeStore stage(LazyLoadAttributeStore designView, String id, String name, String type) throws Exception {
		LazyLoadAttributeStore stage = new LazyLoadAttributeStore(LazyLoadAttributeHandler.getLazyLoadAttributesForStage(), id);
		stage.setInfoValue("StageNames", name);
		stage.setInfoValue("StageTypeIDs", type);
		designView.getContainedInfoObjects().add(stage);
		return stage;
	}
}
