// Stand-in for the exported-file model package EditServ: the instances of IMSRootObject.
package EditServ.impl;

import EditServ.IMSRootObject;

public abstract class IMSRootObjectImpl extends ProjectObjectImpl implements IMSRootObject {
}
