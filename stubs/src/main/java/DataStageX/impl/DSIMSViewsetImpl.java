// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSViewset.
package DataStageX.impl;

import DataStageX.DSIMSViewset;

public class DSIMSViewsetImpl extends DSIMSRootObjectImpl implements DSIMSViewset {
}
