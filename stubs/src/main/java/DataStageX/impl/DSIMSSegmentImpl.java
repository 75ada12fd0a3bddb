// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSSegment.
package DataStageX.impl;

import DataStageX.DSIMSSegment;

public class DSIMSSegmentImpl extends DSIMSSubObjectImpl implements DSIMSSegment {
}
