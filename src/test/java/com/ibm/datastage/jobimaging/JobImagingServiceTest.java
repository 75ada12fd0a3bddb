package com.ibm.datastage.jobimaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import DataStageX.DSJobDef;

import com.ibm.datastage.importer.ImportedRepository;
import com.ibm.datastage.jobimaging.service.local.LocalJobImagingService;
import com.ibm.datastage.ui.canvas.CanvasException;
import com.ibm.datastage.ui.canvas.ImageGenerator;
import com.ibm.datastage.ui.canvas.rendering.RenderingProperties;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;

/**
 * The design view of Job1 as a PNG, through the imaging service's Local front and from the design
 * view itself: Gen at x 48 and Peek at x 240, both 48 wide, joined by the link lnk.
 * Job2 is the same job without the link's text position.
 */
public class JobImagingServiceTest {

	@Rule
	public ImportedRepository repository = new ImportedRepository();

	@BeforeClass
	public static void headless() {
		System.setProperty("java.awt.headless", "true");
	}

	@Before
	public void importJob1() throws Exception {
		repository.importResource("/import/T1Job1.dsx", false);
	}

	@Test
	public void imageOfJob1ByRid() throws Exception {
		assertJob1(decode(new LocalJobImagingService().generateImage(repository.rid("JobDefn", "Job1"))));
		repository.importResource("/import/Job2.dsx", false);
		assertJob1(decode(new LocalJobImagingService().generateImage(repository.rid("JobDefn", "Job2"))));
	}

	@Test
	public void imageOfJob1ByName() throws Exception {
		assertJob1(decode(new LocalJobImagingService().generateImage("DSJobDef", "Job1", "TESTHOST:" + repository.projectName)));
	}

	@Test
	public void imageOfDesignView() throws Exception {
		DSJobDef job = (DSJobDef) repository.load(repository.rid("JobDefn", "Job1"));
		assertJob1(new ImageGenerator().generateImage(job.getHas_DSDesignView()));
	}

	@Test
	public void classOtherThanJobOrContainerIsRefused() throws Exception {
		try {
			new LocalJobImagingService().generateImage("DSStageType", "Job1", "TESTHOST:" + repository.projectName);
			fail("an image was made of a stage type");
		} catch (CanvasException e) {
			assertEquals("The object type DSStageType is not valid.", e.getMessage());
		}
	}

	public static BufferedImage decode(byte[] png) throws Exception {
		assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
		return ImageIO.read(new ByteArrayInputStream(png));
	}

	/**
	 * The canvas starts 15 pixels left of Gen: the columns through the middle of the stages cross
	 * a stage image and its name, the column half way between them the link.
	 */
	public static void assertJob1(BufferedImage image) {
		assertEquals(RenderingProperties.COLOUR_STANDARD_CANVAS_BACKGROUND.getRGB(), image.getRGB(0, 0));
		assertTrue(drawn(image, 15 + 24) >= 45);
		assertTrue(drawn(image, 15 + 192 + 24) >= 45);
		assertTrue(drawn(image, 15 + 96 + 24) > 0);
	}

	private static int drawn(BufferedImage image, int x) {
		int count = 0;
		for (int y = 0; y < image.getHeight(); y++) {
			if (image.getRGB(x, y) != RenderingProperties.COLOUR_STANDARD_CANVAS_BACKGROUND.getRGB())
				count++;
		}
		return count;
	}
}
