// Stand-in for the repository's model package DataStageX: the typed instance of DSCanvasAnnotation.
package DataStageX.impl;

import ASCLModel.impl.MainObjectImpl;
import DataStageX.DSCanvasAnnotation;

public class DSCanvasAnnotationImpl extends MainObjectImpl implements DSCanvasAnnotation {
}
