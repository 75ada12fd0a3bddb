// Stand-in for the repository's model package DataStageX: the typed instance of DSTransform.
package DataStageX.impl;

import ASCLModel.impl.FunctionImpl;
import DataStageX.DSTransform;

public class DSTransformImpl extends FunctionImpl implements DSTransform {
}
