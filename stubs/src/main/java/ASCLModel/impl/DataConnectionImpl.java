// Stand-in for the repository's model package ASCLModel: the typed instance of DataConnection.
package ASCLModel.impl;

import ASCLModel.DataConnection;

public abstract class DataConnectionImpl extends MainObjectImpl implements DataConnection {
}
