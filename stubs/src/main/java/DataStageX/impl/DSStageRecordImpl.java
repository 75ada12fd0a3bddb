// Stand-in for the repository's model package DataStageX: the typed instance of DSStageRecord.
package DataStageX.impl;

import ASCLModel.impl.MainObjectImpl;
import DataStageX.DSStageRecord;

public class DSStageRecordImpl extends MainObjectImpl implements DSStageRecord {
}
