package com.ibm.datastage.analysis.service.path;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

/**
 * AnalysisPath class.
 * 
 */

public class AnalysisPath implements Serializable {

    private static final long serialVersionUID = 7948626915281999531L;

    private AnalysisPathNode rootNode_;

    private Date timeStarted_;

    public AnalysisPath() {
    }

    /**
     * Return root node.
     * 
     * @return AnalysisPathNode with root node.
     * 
     */
    public AnalysisPathNode getRootNode() {
        return rootNode_;
    }

    /**
     * Return time this analysis path was started.
     * 
     * @return Date with start time.
     * 
     */
    public Date getTimeStarted() {
        return timeStarted_;
    }

    /**
     * 
     * Set root node.
     * 
     * @param rootNode -
     *            node containing root.
     * 
     */
    public void setRootNode(AnalysisPathNode rootNode) {
        rootNode_ = rootNode;
    }

    /**
     * 
     * Set timestamp indicating when analysis path were begun.
     * 
     * @param timeStarted -
     *            date analysis path started.
     * 
     */
    public void setTimeStarted(Date timeStarted) {
        timeStarted_ = timeStarted;
    }

    /**
     * Appends the trace to the named file. A null or blank name writes nothing, and an IOException
     * is ignored, so a file that cannot be opened produces no trace.
     */
    public static void tracePath(final String fileName,
            final AnalysisPath path) {
        PrintStream stream;
        if (fileName != null) {
            String trimmed = fileName.trim();

            if (trimmed.length() == 0)
                return;

            stream = null;
            try {
                // Open appending version of stream.
                FileOutputStream fis = new FileOutputStream(trimmed, true);

                stream = new PrintStream(fis);

                tracePath(stream, path);
            } catch (IOException ex) {
            } finally {
                // stream stays null when the file could not be opened. Closing the PrintStream
                // also closes the file stream beneath it.
                if (stream != null)
                    stream.close();
            }
        }
    }

    /**
     * Returns the trace as text. The 4096 bytes are only the starting buffer size, and the buffer
     * grows as lines are printed.
     */
    public static String tracePath(final AnalysisPath path) {
        ByteArrayOutputStream outputStreamBuffer = new ByteArrayOutputStream(
                4096);
        PrintStream outputStream = new PrintStream(outputStreamBuffer);

        tracePath(outputStream, path);

        return outputStreamBuffer.toString();
    }

    /**
     * The path and its root node must be non-null. The trace starts at the root with no indent and
     * an empty set of visited nodes.
     */
    public static void tracePath(PrintStream stream, final AnalysisPath path) {
        tracePath(stream, "", path.getRootNode(), new HashSet());
    }

    /**
     * Depth-first trace. Each node is printed, then its links two spaces deeper, and each link's
     * target is printed at the link's indent. For a root A with link L to B the output is "NODE:
     * A", "  PATH: L", "  NODE: B". A node reached a second time, whether through a cycle or a
     * shared target, is printed as CYCLIC NODE and not traced again.
     */
    private static void tracePath(final PrintStream stream, String indent,
            final AnalysisPathNode node, HashSet processedNodes) {
        // output node
        stream.println(indent + "NODE: " + node);
        // Remember node to prevent recursion on cyclic paths.
        processedNodes.add(node);
        // check for links
        if (node.getLinks() != null) {
            // links are indented one level deeper than their node
            indent += "  ";
            // links is a HashSet of links that use identity hashing, so the order of sibling links
            // in the output can differ from run to run.
            for (Iterator li = node.getLinks().iterator(); li.hasNext();) {
                AnalysisPathLink link = (AnalysisPathLink) li.next();
                // output link
                stream.println(indent + "PATH: " + link);
                // if link target already has been traced then don't recurse
                if (processedNodes.contains(link.getTarget())) {
                    stream
                            .println(indent + "CYCLIC NODE: "
                                    + link.getTarget()
                                    + "  (Not recusing into above node - already traced)");
                } else {
                    // start tracing from target of link at same indent level as
                    // link
                    tracePath(stream, indent, link.getTarget(), processedNodes);
                }
            }
        }
    }
}
