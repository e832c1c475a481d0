-- Tool catalogue read by brataNo.DeterminadorDeFerramenta: for each operation an insert table
-- (pastilha) and a holder table (suporte), joined on the columns both hold, and the tools mounted
-- in the turret.

-- Turning, finishing and roughing: inserts fit holders of the same shape and cutting-edge length.
CREATE TABLE IF NOT EXISTS pastilha_TG (
	id_pastilha INT PRIMARY KEY,
	codigo_pastilha VARCHAR(40),
	classe VARCHAR(20),
	formato_pastilha VARCHAR(10),
	comp_aresta_corte DOUBLE,
	angulo_ponta DOUBLE,
	raio_ponta DOUBLE,
	espessura_pastilha DOUBLE,
	min_ap DOUBLE,
	max_ap DOUBLE,
	min_fn DOUBLE,
	max_fn DOUBLE
);

-- External turning holders.
CREATE TABLE IF NOT EXISTS suporte_TGE (
	id_suporte INT PRIMARY KEY,
	codigo_suporte VARCHAR(40),
	formato_pastilha VARCHAR(10),
	comp_aresta_corte DOUBLE,
	direcao_avanco VARCHAR(10),
	cut_in DOUBLE,
	cut_out DOUBLE,
	comprimento_suporte DOUBLE,
	largura_suporte DOUBLE
);

-- Internal turning (boring) bars.
CREATE TABLE IF NOT EXISTS suporte_TGI (
	id_suporte INT PRIMARY KEY,
	codigo_suporte VARCHAR(40),
	formato_pastilha VARCHAR(10),
	comp_aresta_corte DOUBLE,
	direcao_avanco VARCHAR(10),
	cut_in DOUBLE,
	cut_out DOUBLE,
	comprimento_suporte DOUBLE,
	diametro_min_barra DOUBLE,
	diametro_barra DOUBLE
);

-- Threading: inserts fit holders of the same insert size. The holder's cross-section
-- (dimensao_b_l1 * dimensao_h_f1) serves external tools, its bar diameters internal ones.
CREATE TABLE IF NOT EXISTS pastilha_rosqueamento (
	id_pastilha INT PRIMARY KEY,
	codigo_pastilha VARCHAR(40),
	classe VARCHAR(20),
	perfil_rosca VARCHAR(10),
	passo DOUBLE,
	tamanho_pastilha VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS suporte_rosqueamento (
	id_suporte INT PRIMARY KEY,
	codigo_suporte VARCHAR(40),
	tamanho_pastilha VARCHAR(10),
	direcao_avanco VARCHAR(10),
	tipo_ferramenta VARCHAR(20),
	dimensao_b_l1 DOUBLE,
	dimensao_h_f1 DOUBLE,
	diametro_min_barra DOUBLE,
	diametro_barra DOUBLE
);

-- Parting and grooving: inserts fit holders of the same seat size.
CREATE TABLE IF NOT EXISTS pastilha_sangramento (
	id_pastilha INT PRIMARY KEY,
	codigo_pastilha VARCHAR(40),
	classe VARCHAR(20),
	tamanho_assento_pastilha VARCHAR(10),
	angulo_frontal DOUBLE,
	raio_ponta DOUBLE,
	largura_pastilha DOUBLE,
	min_ap DOUBLE,
	max_ap DOUBLE,
	min_fn DOUBLE,
	max_fn DOUBLE,
	min_fnx DOUBLE,
	max_fnx DOUBLE
);

CREATE TABLE IF NOT EXISTS suporte_sangramento (
	id_suporte INT PRIMARY KEY,
	codigo_suporte VARCHAR(40),
	tamanho_assento_pastilha VARCHAR(10),
	direcao_avanco VARCHAR(10),
	limitacoes_usinagem DOUBLE,
	tipo_suporte VARCHAR(20),
	angulo_suporte DOUBLE,
	dimensao_b_l1 DOUBLE,
	dimensao_h_f1 DOUBLE,
	diametro_min_barra DOUBLE,
	diametro_barra DOUBLE
);

-- Tools mounted in the turret, by insert and holder id, with their magazine and offset numbers.
CREATE TABLE IF NOT EXISTS ferramenta_montada (
	id_pastilha INT,
	id_suporte INT,
	num_magazine INT,
	num_compensacao INT
);
