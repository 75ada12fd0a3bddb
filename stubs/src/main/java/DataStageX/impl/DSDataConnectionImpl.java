// Stand-in for the repository's model package DataStageX: the typed instance of DSDataConnection.
package DataStageX.impl;

import ASCLModel.impl.DataConnectionImpl;
import DataStageX.DSDataConnection;

public class DSDataConnectionImpl extends DataConnectionImpl implements DSDataConnection {
}
