// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSLChild.
package DataStageX.impl;

import DataStageX.DSIMSLChild;

public class DSIMSLChildImpl extends DSIMSSubObjectImpl implements DSIMSLChild {
}
