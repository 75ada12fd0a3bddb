// Stand-in for the exported-file model package EditServ: the instances of IMSSubObject.
package EditServ.impl;

import EditServ.IMSSubObject;

public abstract class IMSSubObjectImpl extends ReposObjectImpl implements IMSSubObject {
}
