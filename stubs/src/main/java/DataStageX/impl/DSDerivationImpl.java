// Stand-in for the repository's model package DataStageX: the typed instance of DSDerivation.
package DataStageX.impl;

import ASCLModel.impl.DerivationImpl;
import DataStageX.DSDerivation;

public class DSDerivationImpl extends DerivationImpl implements DSDerivation {
}
