// Stand-in for the exported-file model package EditServ: the instances of QSRuleAssembly.
package EditServ.impl;

import EditServ.QSRuleAssembly;

public class QSRuleAssemblyImpl extends ProjectObjectImpl implements QSRuleAssembly {
}
