// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSArea.
package DataStageX.impl;

import DataStageX.DSIMSArea;

public class DSIMSAreaImpl extends DSIMSSubObjectImpl implements DSIMSArea {
}
