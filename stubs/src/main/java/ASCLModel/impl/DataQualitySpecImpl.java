// Stand-in for the repository's model package ASCLModel: the typed instance of DataQualitySpec.
package ASCLModel.impl;

import ASCLModel.DataQualitySpec;

public abstract class DataQualitySpecImpl extends MainObjectImpl implements DataQualitySpec {
}
