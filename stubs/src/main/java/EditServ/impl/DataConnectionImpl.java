// Stand-in for the exported-file model package EditServ: the instances of DataConnection.
package EditServ.impl;

import EditServ.DataConnection;

public class DataConnectionImpl extends ProjectObjectImpl implements DataConnection {
}
