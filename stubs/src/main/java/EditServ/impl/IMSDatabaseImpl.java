// Stand-in for the exported-file model package EditServ: the instances of IMSDatabase.
package EditServ.impl;

import EditServ.IMSDatabase;

public class IMSDatabaseImpl extends IMSRootObjectImpl implements IMSDatabase {
}
