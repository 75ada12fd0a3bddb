// Stand-in for the exported-file model package EditServ: the instances of Type.
package EditServ.impl;

import EditServ.Type;

public class TypeImpl extends ProjectObjectImpl implements Type {
}
