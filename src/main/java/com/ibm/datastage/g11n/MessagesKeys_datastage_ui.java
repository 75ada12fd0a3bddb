/*
 * Holds only string constants: three dotted package names, each followed by the message keys for
 * that package, and every key's value repeats its own constant name exactly. Being abstract with
 * no methods, the class is read only through its static fields.
 */
package com.ibm.datastage.g11n;

/**
 * <p>Class used to expose Message Keys to all client of this resource bundle.<br>
 * 
 * <p>General Format for Message Key: 
 * <pre>className_MESSAGE_ID</pre>
 */
public abstract class MessagesKeys_datastage_ui
{
    /**
     * Heads the rendering group; the keys up to the next package constant carry prefixes such as
     * CanvasRenderer and LinkArtefact.
     */
    public static final String PACKAGE_RENDERING = "com.ibm.datastage.ui.canvas.rendering";

    /**
     * Resource bundle keys are matched case-sensitively, so each value has to stay spelled exactly
     * like its entry in the bundle.
     */
    public static final String CanvasRenderer_NOT_SUCCESSFUL = "CanvasRenderer_NOT_SUCCESSFUL";
    public static final String LinkArtefact_FAILED_TO_FIND_EDGE = "LinkArtefact_FAILED_TO_FIND_EDGE";
    public static final String LinkArtefact_FAILED_TO_FIND_ALL_EDGES = "LinkArtefact_FAILED_TO_FIND_ALL_EDGES";
    public static final String LinkArtefact_FAILED_TO_GET_ENDPOINTS = "LinkArtefact_FAILED_TO_GET_ENDPOINTS";    
    public static final String LinkRenderer_FAILED_TO_RENDER_LINKMARKER = "LinkRenderer_FAILED_TO_RENDER_LINKMARKER";
    public static final String StageRenderer_FAILED_TO_LOAD_IMAGE = "StageRenderer_FAILED_TO_LOAD_IMAGE";

    /**
     * Heads the summary-info group, which mixes keys for two prefixes, CanvasSummaryInfo and
     * CanvasSummaryInfoLoader.
     */
    public static final String PACKAGE_SUMMARYINFO = "com.ibm.datastage.ui.canvas.summaryinfo";

    /**
     * INPUT and OUTPUT are the only keys in this class whose names do not describe a failure or
     * missing object.
     */
    public static final String CanvasSummaryInfo_INPUT = "CanvasSummaryInfo_INPUT";
    public static final String CanvasSummaryInfo_OUTPUT = "CanvasSummaryInfo_OUTPUT";
    public static final String CanvasSummaryInfo_FAILED_TO_FIND_TARGET = "CanvasSummaryInfo_FAILED_TO_FIND_TARGET";
    public static final String CanvasSummaryInfo_FAILED_TO_FIND_STAGE_LL = "CanvasSummaryInfo_FAILED_TO_FIND_STAGE_LL";
    public static final String CanvasSummaryInfo_FAILED_TO_FIND_ANNOTATION = "CanvasSummaryInfo_FAILED_TO_FIND_ANNOTATION";
    public static final String CanvasSummaryInfoLoader_FAILED_TO_CREATE_XMETA = "CanvasSummaryInfoLoader_FAILED_TO_CREATE_XMETA";
    public static final String CanvasSummaryInfoLoader_FAILED_NO_XMETA = "CanvasSummaryInfoLoader_FAILED_NO_XMETA";
    public static final String CanvasSummaryInfoLoader_FAILED_TO_EXECUTE_QUERY = "CanvasSummaryInfoLoader_FAILED_TO_EXECUTE_QUERY";
    public static final String CanvasSummaryInfoLoader_OBJECT_NOT_FOUND = "CanvasSummaryInfoLoader_OBJECT_NOT_FOUND";
    public static final String CanvasSummaryInfoLoader_UNABLE_TO_RESOLVE_TYPE = "CanvasSummaryInfoLoader_UNABLE_TO_RESOLVE_TYPE";
    public static final String CanvasSummaryInfoLoader_INVALID_TYPE = "CanvasSummaryInfoLoader_INVALID_TYPE";

    /**
     * Heads the utility group, which holds just the two image-loading keys below.
     */
    public static final String PACKAGE_UTILITY = "com.ibm.datastage.ui.utility";

    public static final String ImageManager_FAILED_TO_LOAD_FROM_FILE = "ImageManager_FAILED_TO_LOAD_FROM_FILE";
    public static final String ImageManager_FAILED_TO_LOAD_FROM_RESOURCE = "ImageManager_FAILED_TO_LOAD_FROM_RESOURCE";
}
