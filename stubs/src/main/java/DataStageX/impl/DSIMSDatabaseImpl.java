// Stand-in for the repository's model package DataStageX: the typed instance of DSIMSDatabase.
package DataStageX.impl;

import DataStageX.DSIMSDatabase;

public class DSIMSDatabaseImpl extends DSIMSRootObjectImpl implements DSIMSDatabase {
}
