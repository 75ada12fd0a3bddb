// Stand-in for the exported-file model package EditServ: the instances of Transform.
package EditServ.impl;

import EditServ.Transform;

public class TransformImpl extends ProjectObjectImpl implements Transform {
}
