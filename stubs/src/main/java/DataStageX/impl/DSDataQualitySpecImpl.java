// Stand-in for the repository's model package DataStageX: the typed instance of DSDataQualitySpec.
package DataStageX.impl;

import ASCLModel.impl.DataQualitySpecImpl;
import DataStageX.DSDataQualitySpec;

public class DSDataQualitySpecImpl extends DataQualitySpecImpl implements DSDataQualitySpec {
}
