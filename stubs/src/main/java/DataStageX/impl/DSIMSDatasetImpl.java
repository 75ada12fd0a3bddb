// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSDataset.
package DataStageX.impl;

import DataStageX.DSIMSDataset;

public class DSIMSDatasetImpl extends DSIMSSubObjectImpl implements DSIMSDataset {
}
