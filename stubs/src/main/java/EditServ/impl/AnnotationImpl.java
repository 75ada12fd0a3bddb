// Stand-in for the exported-file model package EditServ: the instances of Annotation.
package EditServ.impl;

import EditServ.Annotation;

public class AnnotationImpl extends JobStageImpl implements Annotation {
}
