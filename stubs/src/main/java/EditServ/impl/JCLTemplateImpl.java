// Stand-in for the exported-file model package EditServ: the instances of JCLTemplate.
package EditServ.impl;

import EditServ.JCLTemplate;

public class JCLTemplateImpl extends ProjectObjectImpl implements JCLTemplate {
}
