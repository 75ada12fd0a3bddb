// Stand-in for the repository's model package ASCLModel: the typed instance of DataConnection.
package ASCLModel.impl;

import ASCLModel.DataConnection;

public class DataConnectionImpl extends MainObjectImpl implements DataConnection {
}
