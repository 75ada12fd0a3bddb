// Stand-in for the metadata repository's model packages: the common builder of their EMF metadata.
// A package names its classes, attributes, references and enums in a table; instances are typed Impl
// objects whose values EMF keeps reflectively.
package com.ibm.xmeta.model.XMetaBase.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public abstract class ModelPackageImpl extends EPackageImpl {

	/** Attribute types: the Ecore object types, so that attributes of two packages pair by type name. */
	public static final EDataType STRING = EcorePackage.eINSTANCE.getEString();
	public static final EDataType INTEGER = EcorePackage.eINSTANCE.getEIntegerObject();
	public static final EDataType BOOLEAN = EcorePackage.eINSTANCE.getEBooleanObject();
	public static final EDataType LONG = EcorePackage.eINSTANCE.getELongObject();
	public static final EDataType DOUBLE = EcorePackage.eINSTANCE.getEDoubleObject();
	public static final EDataType DATE = EcorePackage.eINSTANCE.getEDate();

	/**
	 * Reference flags. USES marks a dependency: impact analysis follows the reference for what an
	 * object uses, and its opposite for what uses the object; it follows a containment both ways.
	 */
	public static final int MANY = 1, CONTAINMENT = 2, USES = 4;

	private final Map<EClass, Supplier<? extends EObject>> suppliers = new HashMap<>();
	private final Map<String, String[]> opposites = new HashMap<>();
	private final List<EReference> uses = new ArrayList<>();

	protected ModelPackageImpl(String name, String nsURI, EFactoryImpl factory) {
		super(nsURI, factory);
		setName(name);
		setNsURI(nsURI);
		setNsPrefix(name);
		factory.setEPackage(this);
		EPackage.Registry.INSTANCE.put(nsURI, this);
	}

	/** Fills the package; called once after the instance is registered. */
	protected abstract void build();

	/** Builds the package and then joins the opposite references that it named. */
	protected final <P extends ModelPackageImpl> P built() {
		build();
		for (Map.Entry<String, String[]> e : opposites.entrySet()) {
			String[] o = e.getValue();
			EReference ref = (EReference) ((EClass) getEClassifier(o[0])).getEStructuralFeature(e.getKey().substring(e.getKey().indexOf('.') + 1));
			EReference other = (EReference) ref.getEReferenceType().getEStructuralFeature(o[1]);
			if (other != null) {
				ref.setEOpposite(other);
				other.setEOpposite(ref);
			}
		}
		opposites.clear();
		for (EReference r : uses) {
			annotate(r, "dsDependsOn");
			if (r.getEOpposite() != null) {
				annotate(r.getEOpposite(), "dsUsedBy");
			}
		}
		uses.clear();
		freeze();
		@SuppressWarnings("unchecked")
		P self = (P) this;
		return self;
	}

	/** A class with its Java interface (null for a class that only the metadata names). */
	protected EClass cls(String name, Class<?> javaInterface, Supplier<? extends EObject> impl, EClass... superTypes) {
		EClass c = EcoreFactory.eINSTANCE.createEClass();
		c.setName(name);
		if (javaInterface != null) {
			c.setInstanceClass(javaInterface);
		}
		c.setAbstract(impl == null);
		for (EClass s : superTypes) {
			c.getESuperTypes().add(s);
		}
		getEClassifiers().add(c);
		if (impl != null) {
			suppliers.put(c, impl);
		}
		return c;
	}

	protected EAttribute attr(EClass c, String name, EClassifier type) {
		EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
		a.setName(name);
		a.setEType(type);
		c.getEStructuralFeatures().add(a);
		return a;
	}

	protected EAttribute attrs(EClass c, EClassifier type, String... names) {
		EAttribute last = null;
		for (String n : names) {
			last = attr(c, n, type);
		}
		return last;
	}

	/** A reference; opposite names the reference of the target class that points back, if any. */
	protected EReference ref(EClass c, String name, EClass target, int flags, String opposite) {
		EReference r = EcoreFactory.eINSTANCE.createEReference();
		r.setName(name);
		r.setEType(target);
		r.setUpperBound((flags & MANY) != 0 ? -1 : 1);
		r.setContainment((flags & CONTAINMENT) != 0);
		r.setResolveProxies(!r.isContainment());
		c.getEStructuralFeatures().add(r);
		if (opposite != null) {
			opposites.put(c.getName() + "." + name, new String[] { c.getName(), opposite });
		}
		if ((flags & CONTAINMENT) != 0) {
			annotate(r, "dsDependsOn");
			annotate(r, "dsUsedBy");
		}
		if ((flags & USES) != 0) {
			uses.add(r);
		}
		return r;
	}

	/** The analysis annotation (source DataStage) of a reference: name is dsDependsOn or dsUsedBy. */
	private static void annotate(EReference r, String name) {
		EAnnotation a = r.getEAnnotation("DataStage");
		if (a == null) {
			a = EcoreFactory.eINSTANCE.createEAnnotation();
			a.setSource("DataStage");
			r.getEAnnotations().add(a);
		}
		a.getDetails().put(name, "true");
	}

	protected EDataType dataType(String name, Class<?> instanceClass) {
		EDataType t = EcoreFactory.eINSTANCE.createEDataType();
		t.setName(name);
		t.setInstanceClass(instanceClass);
		getEClassifiers().add(t);
		return t;
	}

	/** An enum whose instances are the constants of the Java enum. */
	protected <E extends Enum<E> & Enumerator> EEnum eenum(Class<E> javaEnum) {
		EEnum t = EcoreFactory.eINSTANCE.createEEnum();
		t.setName(javaEnum.getSimpleName());
		t.setInstanceClass(javaEnum);
		for (E constant : javaEnum.getEnumConstants()) {
			EEnumLiteral l = EcoreFactory.eINSTANCE.createEEnumLiteral();
			l.setName(constant.getName());
			l.setValue(constant.getValue());
			l.setLiteral(constant.getLiteral());
			l.setInstance(constant);
			t.getELiterals().add(l);
		}
		getEClassifiers().add(t);
		return t;
	}

	/** A typed instance of a concrete class of this package. */
	public EObject newInstance(EClass c) {
		Supplier<? extends EObject> s = suppliers.get(c);
		if (s == null) {
			throw new IllegalArgumentException("The class '" + c.getName() + "' is not a valid classifier");
		}
		EObject o = s.get();
		((DynamicEObjectImpl) o).eSetClass(c);
		return o;
	}

	/** The value of the named feature of an object, for the typed accessors of the model interfaces. */
	public static Object get(EObject o, String feature) {
		return o.eGet(feature(o, feature));
	}

	public static void set(EObject o, String feature, Object value) {
		o.eSet(feature(o, feature), value);
	}

	/** The attribute or reference of a class of a package, for the package accessors. */
	public static EAttribute attribute(EPackage p, String className, String name) {
		return (EAttribute) ((EClass) p.getEClassifier(className)).getEStructuralFeature(name);
	}

	public static EReference reference(EPackage p, String className, String name) {
		return (EReference) ((EClass) p.getEClassifier(className)).getEStructuralFeature(name);
	}

	/** The constant of an enumeration with the given value, or null. */
	public static <E extends Enum<E> & Enumerator> E literal(Class<E> type, int value) {
		for (E e : type.getEnumConstants()) {
			if (e.getValue() == value) {
				return e;
			}
		}
		return null;
	}

	/** The constant of an enumeration with the given name or literal, or null. */
	public static <E extends Enum<E> & Enumerator> E literal(Class<E> type, String literal) {
		for (E e : type.getEnumConstants()) {
			if (e.getName().equals(literal) || e.getLiteral().equals(literal)) {
				return e;
			}
		}
		return null;
	}

	private static EStructuralFeature feature(EObject o, String name) {
		EStructuralFeature f = o.eClass().getEStructuralFeature(name);
		if (f == null) {
			throw new IllegalArgumentException("The feature '" + name + "' is not a valid feature of " + o.eClass().getName());
		}
		return f;
	}

	/** The factory of a model package: creates the typed instance of any concrete class. */
	public static class Factory extends EFactoryImpl {
		@Override
		public EObject create(EClass eClass) {
			return ((ModelPackageImpl) eClass.getEPackage()).newInstance(eClass);
		}

		/** Enum values read from text are the constants of the Java enum, not the metadata literals. */
		@Override
		public Object createFromString(EDataType eDataType, String value) {
			Object o = super.createFromString(eDataType, value);
			return o instanceof EEnumLiteral ? ((EEnumLiteral) o).getInstance() : o;
		}

		@SuppressWarnings("unchecked")
		protected <T> T create(String className) {
			return (T) create((EClass) getEPackage().getEClassifier(className));
		}
	}
}
