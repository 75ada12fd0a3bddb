// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSSegmentSource.
package DataStageX.impl;

import DataStageX.DSIMSSegmentSource;

public class DSIMSSegmentSourceImpl extends DSIMSSubObjectImpl implements DSIMSSegmentSource {
}
